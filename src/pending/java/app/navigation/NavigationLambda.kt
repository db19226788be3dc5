/*
 * Packs many small, unrelated callbacks into one function type, chosen by switchingId. They cover
 * option setters, parent lookups, observer fan-out, a view model factory, and codecs for
 * '|'-separated string records and card configs. Several branches create new instances with other
 * ids as nested callbacks, so the ids must stay stable. A wrong argument type throws at the cast.
 */
package app.navigation

import android.content.Context
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import java.nio.charset.StandardCharsets
import app.cards.FieldCodec
import app.cards.GuessCardConfig
import app.cards.RecordBase64
import app.cards.TextPairConfig

class NavigationLambda(val switchingId: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (switchingId) {
            0 -> {
                val options = p1 as m9.i0_2
                options.b = true
                return Unit
            }
            1 -> {
                val options = p1 as m9.d0_2
                // Registers id 2 as the nested callback for "welcome", then sets b. Ids 5 and 8
                // follow the same pattern with ids 6 and 9.
                options.b("welcome", NavigationLambda(2) as (m9.i0_2) -> Unit)
                options.b = true
                return Unit
            }
            2 -> {
                (p1 as m9.i0_2).a = true
                return Unit
            }
            3 -> {
                val options = p1 as m9.i0_2
                options.a = true
                return Unit
            }
            4 -> {
                val options = p1 as m9.i0_2
                options.a = true
                return Unit
            }
            5 -> {
                (p1 as m9.d0_2).b("home", NavigationLambda(6) as (m9.i0_2) -> Unit)
                return Unit
            }
            6 -> {
                (p1 as m9.i0_2).a = true
                return Unit
            }
            7 -> {
                val options = p1 as m9.i0_2
                options.a = true
                return Unit
            }
            8 -> {
                val options = p1 as m9.d0_2
                options.b("initial-setup/create", NavigationLambda(9) as (m9.i0_2) -> Unit)
                options.b = true
                return Unit
            }
            9 -> {
                val options = p1 as m9.i0_2
                options.a = true
                return Unit
            }
            10 -> {
                val it = p1 as g0.n1_2
                return it.i
            }
            11 -> {
                // Holds the lock on p3.n_2.c while it calls every function in p3.n_2.i with the
                // same argument, in list order. The size is read once, before the loop.
                synchronized(p3.n_2.c) {
                    val observers = p3.n_2.i as List<*>
                    val size = observers.size
                    for (index in 0 until size) {
                        (observers[index] as (Any?) -> Any?).invoke(p1)
                    }
                }
                return Unit
            }
            12 -> {
                // Only checks the argument type. Ids 18, 28 and the default branch likewise use
                // their argument for nothing beyond the cast.
                p1 as p3.k_2
                return Unit
            }
            13 -> {
                val extras = p1 as CreationExtras
                // Builds p9.b_2 from a SavedStateHandle created from the creation extras.
                return p9.b_2(extras.createSavedStateHandle())
            }
            14 -> {
                val options = p1 as m9.d0_2
                options.c = true
                return Unit
            }
            15 -> {
                val destination = p1 as m9.u_2
                // Returns the parent only when its e0.Y equals this node's Y.a; otherwise, or with
                // no parent, returns null. Id 16 is identical.
                val parent = destination.Z
                return if (parent != null && parent.e0.Y == destination.Y.a) parent else null
            }
            16 -> {
                val destination = p1 as m9.u_2
                val parent = destination.Z
                return if (parent != null && parent.e0.Y == destination.Y.a) parent else null
            }
            17 -> {
                val it = p1 as m9.u_2
                // Returns Y.a, the value that ids 15 and 16 compare against.
                return it.Y.a
            }
            18 -> {
                p1 as Context
                return emptyList<Any?>()
            }
            19 -> {
                val record = p1 as String
                val fields = record.split('|')
                // Accepts one to eight fields, which matches id 20's cap. An empty string splits
                // into one blank field, so it yields null.
                if (fields.size !in 1..8) return null
                // A "~" prefix marks an encoded field. A blank field becomes null, and any other
                // field is decoded as it stands, so text that fails to decode also becomes null.
                val decoded: ArrayList<String?> = fields.mapTo(ArrayList(fields.size)) { field ->
                    val encoded = if (field.startsWith("~")) {
                        field.removePrefix("~")
                    } else if (field.isBlank()) {
                        return@mapTo null
                    } else {
                        field
                    }
                    runCatching {
                        String(RecordBase64.decoder.decode(encoded), StandardCharsets.UTF_8)
                    }.getOrNull()
                }
                // One unreadable field invalidates the whole record.
                if (decoded.any { it == null }) return null
                return decoded.filterNotNullTo(ArrayList())
            }
            20 -> {
                val record = p1 as List<String>
                // Keeps only the first eight fields and encodes each with id 21, so id 19 can read
                // the result back. For example, a ten-item list loses its last two items.
                return record.take(8).joinToString("|", transform = NavigationLambda(21) as (String) -> CharSequence)
            }
            21 -> {
                val field = p1 as String
                return "~" + RecordBase64.encoder.encodeToString(field.toByteArray(StandardCharsets.UTF_8))
            }
            22 -> {
                // Gives two lowercase hex digits per byte, for example 10 gives "0a". Ids 23 and
                // 27 give the same form, and 27 masks the byte to 0..255 first.
                return String.format("%02x", p1 as Byte)
            }
            23 -> {
                return String.format("%02x", p1 as Byte)
            }
            24 -> {
                val card = p1 as TextPairConfig
                // Encodes both strings with FieldCodec.encode and joins them with '|'.
                return listOf(card.first, card.second).joinToString("|", transform = FieldCodec::encode)
            }
            25 -> {
                val card = p1 as GuessCardConfig
                // The options are first joined into one field with a separator character. The
                // record therefore holds three fields before encoding: prompt, answer and the
                // joined options.
                return listOf(card.prompt, card.answer, card.options.joinToString("\u001f"))
                    .joinToString("|", transform = FieldCodec::encode)
            }
            26 -> {
                val entry = p1 as Map.Entry<*, *>
                val value = entry.value
                // Byte arrays print as their numbers joined by ", ", so bytes 1 and 2 give "1, 2".
                // Other values use toString.
                val text = if (value is ByteArray) value.joinToString(", ") else entry.value.toString()
                return "  " + (entry.key as r6.d_2).a + " = " + text
            }
            27 -> {
                return String.format("%02x", (p1 as Byte).toInt() and 0xff)
            }
            28 -> {
                p1 as List<*>
                return Unit
            }
            else -> {
                p1 as h5.i_2
                return Unit
            }
        }
    }
}
