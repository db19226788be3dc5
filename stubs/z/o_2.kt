/** z.o_2: a camera's id as camera2-pipe wraps it (its CameraId, R8-renamed; camera2-pipe is not served, the app uses camera-camera2). Only holds the id string. */
package z

data class o_2(val value: String)
