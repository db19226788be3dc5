/*
 * Runs one of three no-argument actions chosen by caseId, with target, param and state holding
 * different types in each case. Cases 0 and 1 store index into selectedIndex, set the flag holder
 * to false or true, and call W on launcher with the single type "video/mp4". Case 2, set only by
 * the second constructor, writes one sample from buffer under trackIndex to the writer held in
 * holder's payload, keeping flag bits 1 and 4 of info.
 */
package app.ui.screens

import android.media.MediaCodec
import java.nio.ByteBuffer
import app.camera.pipeline.TaggedHolder
import j9.m0

@Suppress("UNCHECKED_CAST")
class VideoMuxerTask : zd.a_2 {
    val caseId: Int
    val index: Int
    val target: Any
    val param: Any
    val state: Any

    /**
     * caseId picks the branch in invoke, so only 0 or 1 matches the types stored by this
     * constructor.
     */
    constructor(
        index: Int,
        launcher: d.o_2,
        selectedIndex: b3.j1_2<Int>,
        flagState: b3.j1_2<Boolean>,
        caseId: Int
    ) {
        this.caseId = caseId
        this.index = index
        target = launcher
        param = selectedIndex
        state = flagState
    }

    /**
     * caseId is fixed at 2, so these fields are read only by the else branch.
     */
    constructor(holder: TaggedHolder, trackIndex: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        caseId = 2
        target = holder
        index = trackIndex
        param = buffer
        state = info
    }

    override fun invoke() {
        when (caseId) {
            0 -> {
                val launcher = target as d.o_2
                val selectedIndex = param as b3.j1_2<Int>
                val flagState = state as b3.j1_2<Boolean>
                selectedIndex.value = index
                flagState.value = false
                launcher.W(arrayOf("video/mp4"))
            }

            1 -> {
                val launcher = target as d.o_2
                val selectedIndex = param as b3.j1_2<Int>
                val flagState = state as b3.j1_2<Boolean>
                selectedIndex.value = index
                flagState.value = true
                launcher.W(arrayOf("video/mp4"))
            }

            else -> {
                val holder = target as TaggedHolder
                val buffer = param as ByteBuffer
                val info = state as MediaCodec.BufferInfo
                // The payload is cast and then unwrapped with !!, so a null payload throws
                // NullPointerException before anything is written.
                val muxer = (holder.payload as j9.f_2?)!!
                // This call sits before the try, so an exception it throws is not wrapped like a
                // write failure.
                ac.e_2.G(muxer.b)
                try {
                    val writer = muxer.e as j9.g_2
                    val presentationTimeUs = info.presentationTimeUs
                    val size = info.size
                    val flags = info.flags
                    // Carry over only the key-frame (1) and end-of-stream (4) flags
                    var sampleFlags = 1
                    // Worked cases: flags 5 gives sampleFlags 1 and combinedFlags 5; flags 2 gives
                    // 0; flags 6 gives 4.
                    if ((flags and 1) != 1) {
                        sampleFlags = 0
                    }
                    val combinedFlags = if ((flags and 4) == 4) sampleFlags or 4 else sampleFlags
                    // The sample record is built from size, the filtered flags and
                    // presentationTimeUs, and is written with the buffer under index.
                    writer.m0(index, buffer, j9.c_2(size, combinedFlags, presentationTimeUs))
                } catch (e: j9.k_2) {
                    // A j9.k_2 from the write is rethrown as an unchecked RuntimeException with
                    // the original as its cause.
                    throw RuntimeException(e)
                }
            }
        }
    }

}
