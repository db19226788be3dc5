package app.cards

import java.util.Base64

/** The card encoders' name for the codec that encodes one field of a card. */
typealias FieldCodec = CardListCodec

/** Base64 of the "~"-prefixed record fields (URL alphabet without padding, as the card fields). */
object RecordBase64 {
    val encoder: Base64.Encoder = Base64.getUrlEncoder().withoutPadding()
    val decoder: Base64.Decoder = Base64.getUrlDecoder()
}
