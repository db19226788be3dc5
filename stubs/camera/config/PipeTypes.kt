/** camera2-pipe types under their obfuscated names that app.crash.MultiLambda kinds 5 and 8 only cast to (library callbacks the app never runs): marker types. */
package camera.config

interface i0_2

interface l1_2
