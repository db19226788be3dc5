package ah

/**
 * Type of a dismissal step (stored by name in alarm_steps.type).
 *
 * The order is fixed by the first commit's ordinal switches (categoryTitle, getStageHint,
 * DeckSummaryContent, QuizCardEditorContent, DifficultyScreenLambda, TaskEditorContent): 0 music,
 * 1 voice message, 2-4 the mini-games, 5 "Угадай" (obsolete step), 6 "Договори", 7 object check,
 * 8 math, 9 memory, 10 sequence, 11 typed phrase, 12 "Выставить часы", 13 news, 14 meme, 15 riddle.
 * The first commit never names 5, 6 and 12; WAKE_GUESS, WAKE_FINISH_PHRASE and WAKE_CLOCK are
 * names given here.
 */
enum class DeckType {
    MUSIC,
    VOICE,
    PLAY_FLIGHT,
    PLAY_RUNNER,
    PLAY_MAZE,
    WAKE_GUESS,
    WAKE_FINISH_PHRASE,
    PROVE_QR,
    WAKE_MATH,
    WAKE_MEMORY,
    WAKE_SEQUENCE,
    WAKE_TEXT,
    WAKE_CLOCK,
    MILEVIK_NEWS,
    MEME_PHRASE,
    RIDDLE,
}
