/** R8-merged lambda class under the name the decompiled code uses; it holds its kind and its captured value (a packed colour or offset) for the draw block that runs it. */
package graphics

class GraphicsLambdas(@JvmField val kind: Int, @JvmField val argument: Long)
