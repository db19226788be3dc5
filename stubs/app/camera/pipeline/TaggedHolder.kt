/** Declaration: an R8-merged library holder under a made-up name; Media3's muxer sample write (VideoMuxerTask kind 2) reads only its payload, the muxer's owner. */
package app.camera.pipeline

class TaggedHolder(@JvmField val payload: Any?)
