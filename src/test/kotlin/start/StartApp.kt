package start

import org.junit.runner.JUnitCore
import standin.server.MilevikServer
import kotlin.system.exitProcess

/**
 * The start command (see README): starts the server stand-in on 127.0.0.1, points the app at it,
 * then runs the app under Robolectric (AppSession) with the actions given as arguments.
 */
fun main(args: Array<String>) {
    // The last sign-in code the stand-in printed; an input value "{code}" types it (AppSession).
    val server = MilevikServer(out = { line ->
        println(line)
        Regex("sign-in code for \\S+: (\\d+)").find(line)?.let { System.setProperty("start.code", it.groupValues[1]) }
    }).start(0)
    System.setProperty("milevik.api.url", server.baseUrl())
    System.setProperty("start.actions", args.joinToString("\u0001"))
    // The operator's jobs among the actions (Operator.kt), for AppSession inside the sandbox.
    System.getProperties()["start.operator"] = java.util.function.Function<String, String?> { operatorJob(server, it) }
    // Coroutines' delay() waits on the main looper, whose clock the host advances (AppSession.idle), as a device's runs.
    System.setProperty("kotlinx.coroutines.main.delay", "true")
    val result = JUnitCore().run(AppSession::class.java)
    result.failures.forEach { println(it.trace) }
    server.stop()
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
