/** media3 MediaCodecAdapter under its obfuscated name q7.k_2. */
package q7

typealias k_2 = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
