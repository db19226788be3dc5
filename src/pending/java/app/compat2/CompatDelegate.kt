/*
 * Puts many interface implementations in one class; most members do nothing or return fixed
 * values, and variant only changes toString. get builds a configuration map keyed by db.b_2
 * priorities. h and f pick system typefaces from a font weight. toImagePacket builds an image
 * packet, correcting size, crop and transform for EXIF rotation. s creates a shared dc.q_2 object
 * lazily under a class lock. The companion encodes protocol lists, builds m9.j objects with fresh
 * UUIDs and resolves typefaces from family, weight and style.
 */
package app.compat2

import a7.b_2
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.util.Size
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import app.news.h_2
import g0.k0_2
import g0.n0
import g5.k_2
import g5.m_2
import g5.p_2
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import lb.d_2
import m0.j2_2
import m0.q0_2
import m9.j
import m9.n_2
import m9.u_2
import mf.f_2
import app.util.e_2
import pd.g_2
import sc.c_2
import sc.s_2
import app.core2.v_2
import z7.b0_2
import z7.i0_2
import z7.q_2
import z7.r_2

class CompatDelegate : b_2, p_2, i0.b_2, ib.b_2, e_2, g_2, u8.g_2, r_2, c_2 {
    /** Selects which of the combined behaviours this instance stands for; see [toString]. */
    val variant: Int

    constructor(variant: Int) {
        this.variant = variant
    }

    /**
     * The argument is not read; variant is always 16 here.
     */
    constructor(c: za.c_2) {
        variant = 16
        CopyOnWriteArrayList<Any>()
    }

    override fun a() {
    }

    override fun b(input: j2_2): Boolean {
        return false
    }

    override fun c(options: q_2): Long {
        return -1L
    }

    override fun close() {
    }

    override fun d(): b0_2 {
        return b8.b_2(-9223372036854775807L)
    }

    override fun e(l: Long) {
    }

    /**
     * With no family name this yields the plain default typeface for the weight and style.
     */
    override fun f(fontWeight: k_2, fontStyle: Int): Typeface? {
        return resolveTypeface(null, fontWeight, fontStyle)
    }

    override fun g(value: String) {
    }

    /**
     * DEFAULT and HIGHEST get an empty flag set, while VERY_LOW gets NETWORK_UNMETERED and
     * DEVICE_IDLE.
     */
    override fun get(): Any {
        val clock = dc.r_2(10)
        val configs = HashMap<db.b_2, lb.c_2>()
        val flags: Set<d_2>? = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        configs.put(db.b_2.DEFAULT, lb.c_2(30000L, 86400000L, flags))
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        configs.put(db.b_2.HIGHEST, lb.c_2(1000L, 86400000L, flags))
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val lowFlags: Set<d_2>? = Collections.unmodifiableSet(HashSet(Arrays.asList(d_2.NETWORK_UNMETERED, d_2.DEVICE_IDLE)))
        if (lowFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs.put(db.b_2.VERY_LOW, lb.c_2(86400000L, 86400000L, lowFlags))

        // With three keys, this passes only while db.b_2 has at most three constants; otherwise it
        // throws IllegalStateException.
        check(configs.keys.size >= db.b_2.values().size) { "Not all priorities have been configured" }

        HashMap<Any, Any>()
        return lb.b_2(clock, configs)
    }

    override fun h(fontFamily: m_2, fontWeight: k_2, fontStyle: Int): Typeface? {
        // This is integer division, e.g. X 500 gives 5 (medium) and 950 gives 9 (black), while 600
        // or 700 give 6 or 7 and fall to plain "sans-serif".
        val weight: Int = fontWeight.X / 100
        var local: String
        local = if (weight in 0..1) {
            "sans-serif-thin"
        } else if (weight in 2..3) {
            "sans-serif-light"
        } else if (weight == 4) {
            "sans-serif"
        } else if (weight == 5) {
            "sans-serif-medium"
        } else if (weight in 8..10) {
            "sans-serif-black"
        } else {
            "sans-serif"
        }
        var typeface: Typeface? = null

        if (!local.isEmpty()) {
            // The named family is kept only if it differs from both default typefaces, i.e. the
            // system supplied a distinct face for it.
            val requestedTypeface = resolveTypeface(local, fontWeight, fontStyle).let { defaultTypeface ->
                if (defaultTypeface != Typeface.create(Typeface.DEFAULT, be.a_2.y(fontWeight, fontStyle)) &&
                    defaultTypeface != resolveTypeface(null, fontWeight, fontStyle)
                ) {
                    defaultTypeface
                } else {
                    null
                }
            }

            typeface =  requestedTypeface
        }
        // If no distinct face was found, plain "sans-serif" with the same weight and style is
        // used.
        if (typeface == null) {
            typeface = resolveTypeface("sans-serif", fontWeight, fontStyle)

            return  typeface
        }

        return typeface
    }

    @Throws(k0_2::class)
    fun toImagePacket(input: Any): Any {
        // Input must be an l0.d_2, or the cast throws ClassCastException.
        val inputPacket = input as l0.d_2
        val image: n0 = inputPacket.b
        val request: l0.n_2 = inputPacket.a
        var exif: p0.h_2? = null
        if (ac.e_2.Y(image.format)) {
            try {
                // The whole first plane is copied to parse EXIF, then rewound so later readers
                // start at its beginning.
                val buffer = image.l()[0].n()
                buffer.rewind()
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes)
                val stream = ByteArrayInputStream(bytes)
                exif = p0.h_2(v6.g_2(stream))
                image.l()[0].n().rewind()
            } catch (e: IOException) {
                // Read failures come back as k0_2 with code 1.
                throw k0_2(1, "Failed to extract EXIF data.", e)
            }
        }
        // When this quirk is present, the rotation correction is skipped and the request's values
        // are used unchanged below.
        if (t0.a_2.a.b(ImageCaptureRotationOptionQuirk::class.java) != null) {
            q0_2.f
        } else if (ac.e_2.Y(image.format)) {
            // JPEG: rotate size, crop rect and transform by the rotation the EXIF data does not cover.
            gd.a_2.i(exif, "JPEG image must have exif.")
            val size = Size(image.b(), image.a())
            // Example: a request of 90° with EXIF 90° leaves 0° still to apply; with EXIF 0° all
            // 90° remain, and the size swaps when p0.r_2.d accepts the angle.
            val rotationDegrees = request.e - exif!!.a()
            val rotatedSize: Size
            if (p0.r_2.d(p0.r_2.k(rotationDegrees))) {
                rotatedSize = Size(size.height, size.width)
            } else {
                rotatedSize = size
            }
            val matrix = p0.r_2.a(
                RectF(0.0f, 0.0f, size.width.toFloat(), size.height.toFloat()),
                RectF(0.0f, 0.0f, rotatedSize.width.toFloat(), rotatedSize.height.toFloat()),
                rotationDegrees, false
            )
            val cropRect = RectF(request.d)
            matrix.mapRect(cropRect)
            // Rotation can flip the mapped rectangle, so sort restores left ≤ right and top ≤
            // bottom before rounding.
            cropRect.sort()
            val rect = Rect()
            cropRect.round(rect)
            val exifRotation = exif.a()
            val transform = Matrix(request.g)
            // The request's matrix is applied first, then the rotation matrix.
            transform.postConcat(matrix)
            // If k0_2 is not an s0.b_2, a new cd.b_2(9) stands in.
            val captureResult: m0.u_2 = if (image.k0() is s0.b_2) (image.k0() as s0.b_2).a else cd.b_2(9)
            image.format
            return w0.b_2(image, exif, image.format, rotatedSize, rect, exifRotation, transform, captureResult)
        }
        // Crop, rotation and transform from the request are passed on unchanged with the unrotated
        // size.
        val cropRect: Rect = request.d
        val rotationDegrees = request.e
        val sensorToBuffer: Matrix = request.g
        val captureResult: m0.u_2 = if (image.k0() is s0.b_2) (image.k0() as s0.b_2).a else cd.b_2(9)
        val size = Size(image.b(), image.a())
        if (ac.e_2.Y(image.format)) {
            // EXIF is still required here for JPEG-format images, even when the quirk skips the
            // rotation correction.
            gd.a_2.i(exif, "JPEG image must have Exif.")
        }
        return w0.b_2(image, exif, image.format, size, cropRect, rotationDegrees, sensorToBuffer, captureResult)
    }

    override fun n() {
    }

    /**
     * This runs under dc.q_2's class lock; the inner block takes the same monitor again, which is
     * reentrant.
     */
    override fun s(container: s_2): Any {
        container.S(cd.f_2::class.java) as cd.f_2
        synchronized(dc.q_2::class.java) {
            val setProperties = (1 or 2).toByte()
            if (setProperties.toInt() != 3) {
                val missing = StringBuilder()
                if ((setProperties.toInt() and 1) == 0) {
                    missing.append(" enableFirelog")
                }
                if ((setProperties.toInt() and 2) == 0) {
                    missing.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:".plus(missing.toString()))
            }
            val request = dc.m_2()
            synchronized(dc.q_2::class.java) {
                // The object is created only on the first call and reused after that.
                if (dc.q_2.a == null) {
                    dc.q_2.a = dc.p_2(1)
                }
                dc.q_2.a.q(request) as dc.o_2
            }
        }
        // Every call returns a new ad.a_2(0).
        return ad.a_2(0)
    }

    /**
     * Only variant 11 has a fixed name; every other variant uses the default Object text.
     */
    override fun toString(): String {
        return when (variant) {
            11 -> "CompositionErrorContext"
            else -> super<Any>.toString()
        }
    }

    override fun w(kl: b0_2) {
    }

    override fun x(i: Int, numerator: Int): i0_2? {
        // The arguments are ignored; each call returns a new z7.o_2.
        return z7.o_2()
    }

    companion object {
        @JvmStatic
        fun filterAlpnProtocols(protocols: List<v_2>): List<String> {
            val result = buildList {
                for (protocol in protocols) {
                    // HTTP/1.0 is left out.
                    if (protocol != v_2.HTTP_1_0) {
                        add(protocol)
                    }
                }
            }.map { it.X }

            return result
        }

        @JvmStatic
        @Throws(EOFException::class)
        fun toAlpnWireFormat(protocols: List<v_2>): ByteArray {
            // Only protocols kept by filterAlpnProtocols are written, in order, and the bytes are
            // read back using the buffer's Y value.
            val result = f_2()

            // Each protocol name is written as a length byte followed by its text.
            for (protocol in filterAlpnProtocols(protocols)) {
                result.j0(protocol.length)
                result.J0(protocol)
            }

            return result.E(result.Y)
        }

        @JvmStatic
        fun createNavEntry(host: h_2?, destination: u_2, arguments: Bundle?, hostLifecycleState: androidx.lifecycle.p_2, childStatesRegistry: n_2?):

        j =

        j(host, destination, arguments, hostLifecycleState,  childStatesRegistry, UUID.randomUUID().toString(), null)

        @JvmStatic
        fun resolveTypeface(fontFamilyName: String?, weight: k_2, style: Int): Typeface? {

            // Style 0 at weight k_2.c0 with no family returns Typeface.DEFAULT directly; null and
            // empty family names are treated the same way.
            if (style == 0 && weight == k_2.c0 && (fontFamilyName == null || fontFamilyName.isEmpty())) {
                       return Typeface.DEFAULT
           }
           var typefaceStyle: Int =  be.a_2.y(weight, style)

            // A named family goes through Typeface.create, while an unnamed one takes the default
            // face for the combined style.
            val typeface: Typeface? = if (null != fontFamilyName && fontFamilyName.isNotEmpty()) {
                Typeface.create(fontFamilyName, typefaceStyle)
            } else {
                Typeface.defaultFromStyle(typefaceStyle)
            }
            return typeface

        }


    }


}
