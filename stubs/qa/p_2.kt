// WorkManager's ListenableWorker.Result.Retry under its obfuscated name qa.p_2 (GUIDE "Names").
package qa

typealias p_2 = androidx.work.ListenableWorker.Result.Retry
