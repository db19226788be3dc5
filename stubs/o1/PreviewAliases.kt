/** camera-view's PreviewView under its obfuscated names: o1.j = PreviewView, o1.h_2 = its ScaleType, o1.g_2 = its ImplementationMode. */
package o1

typealias j = androidx.camera.view.PreviewView
typealias h_2 = androidx.camera.view.PreviewView.ScaleType
typealias g_2 = androidx.camera.view.PreviewView.ImplementationMode
