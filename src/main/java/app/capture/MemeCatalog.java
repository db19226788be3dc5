/*
 * Defines a static list built from seven MemeClip quiz entries, each giving an id, prompt and
 * answer raw resources, the answer text as shown and the spellings accepted as correct, followed
 * by two null arguments.
 */
package app.capture;

import java.util.List;

import md.m_2;
import be.a_2;
import ru.milevik.app.R;

public abstract class MemeCatalog {

    /**
     * Accepted forms are lower-cased and drop punctuation, as "это фиаско, братан" becomes "это
     * фиаско братан"; the longer lists add spacing, hyphen and transliteration variants, e.g.
     * "6-7" or "six seven" for "67".
     */
    public static final List questions = m_2.Q(new MemeClip[]{
            new MemeClip("meme_67", R.raw.meme_67_prompt, R.raw.meme_67_answer, "67",
                    m_2.Q(new String[]{"67", "6 7", "6-7", "сикс севен", "сикс-севен", "сикс сэвен", "сикс-сэвен", "сикс севэн", "сикс-севэн", "six seven", "six-seven", "шесть семь", "шесть-семь", "шестьсемь", "шесть и семь"}), null, null),
            new MemeClip("borsh", R.raw.meme_borsh_prompt, R.raw.meme_borsh_answer, "красной", a_2.U("красной"), null, null),
            new MemeClip("kandybober", R.raw.meme_kandybober_prompt, R.raw.meme_kandybober_answer, "Афганскую войну", a_2.U("афганскую войну"), null, null),
            new MemeClip("fabrik", R.raw.meme_fabrik_prompt, R.raw.meme_fabrik_answer, "details", m_2.Q(new String[]{"details", "detail", "деталес", "деталс", "детейлс", "детейлз", "дитейлс", "дитейлз", "детэйлс", "детэйлз", "дитэйлс", "дитэйлз", "детайлс", "детайлз", "диталс", "диталз", "детальс", "деталис"}), null, null),
            new MemeClip("fiasko", R.raw.meme_fiasko_prompt, R.raw.meme_fiasko_answer, "это фиаско, братан", a_2.U("это фиаско братан"), null, null),
            new MemeClip("makarony", R.raw.meme_makarony_prompt, R.raw.meme_makarony_answer, "с пюрешкой", a_2.U("с пюрешкой"), null, null),
            new MemeClip("zhenshina", R.raw.meme_zhenshina_prompt, R.raw.meme_zhenshina_answer, "душа", a_2.U("душа"), null, null),
    });
}
