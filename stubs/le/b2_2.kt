// Obfuscated name of kotlinx.coroutines.SupervisorJob(parent) (R8 kept only the implementation's constructor).
package le

fun b2_2(parent: kotlinx.coroutines.Job?): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.SupervisorJob(parent)
