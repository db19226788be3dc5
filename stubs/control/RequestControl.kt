/** camera2-pipe-integration's request control (camera-camera2-pipe is not served): only the parameter type of app.camera.compat.ZoomController's capture hooks. */
package control

interface RequestControl
