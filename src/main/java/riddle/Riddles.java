/*
 * Holds a fixed catalogue of twenty-one riddles in one static list, built once when the class is
 * initialised. Each entry is constructed from an id, a question text and an answer. Thirteen
 * entries also pass a list of further answer forms. Other code reads the catalogue only through
 * the public static field, since the class declares no methods.
 */
package riddle;

import java.util.List;

import md.CollectionsKt;

/**
 * Being abstract with no constructor of its own, the class cannot be instantiated and serves only
 * as a holder for the shared list.
 */
public abstract class Riddles {

    /**
     * Entries appear in id order, riddle_001 to riddle_021, with three-digit zero-padded ids, so a
     * new entry should take the next unused number. The raw List type means element types are not
     * checked at compile time. Where a fourth argument is given, its list starts with the answer
     * itself, then shorter or alternative forms, such as "почтовая марка" followed by "марка".
     * Spellings with ё and е both appear, as in "щётка" and "щетка". List entries are all
     * lowercase even where the answer is not: "буква А" is listed as "буква а".
     */
    public static final List riddles = CollectionsKt.listOf(
            new Riddle("riddle_001",
                    "В руках становится длиннее, меж двух грудей скользит смелее, а после в отверстие вставляется. Что это?",
                    "ремень безопасности"),

            new Riddle("riddle_002",
                    "Чтобы спереди погладить, нужно сзади полизать и приладить. Что это?",
                    "почтовая марка",
                    CollectionsKt.listOf("почтовая марка", "марка")),

            new Riddle("riddle_003",
                    "Волосатая головка за щекой щекочет ловко. Что это?",
                    "зубная щётка",
                    CollectionsKt.listOf("зубная щётка", "зубная щетка", "щётка", "щетка")),

            new Riddle("riddle_004",
                    "Туда, сюда, потом обратно — и тебе, и мне приятно. Что это?",
                    "качели"),

            new Riddle("riddle_005",
                    "Сзади тихо подошёл, дважды вставил — и пошёл. Что это?",
                    "тапочки",
                    CollectionsKt.listOf("тапочки", "тапки")),

            new Riddle("riddle_006",
                    "То холодный, то горячий, то висячий, то стоячий. Что это?",
                    "душ"),

            new Riddle("riddle_007",
                    "Твёрдое в мягкое вставляется, а рядом два шарика болтаются. Что это?",
                    "серьги в ушах",
                    CollectionsKt.listOf("серьги в ушах", "серьги", "сережки", "серёжки")),

            new Riddle("riddle_008",
                    "В комнате тёмной, на простыне белой — два часа приятного дела. Что это?",
                    "киносеанс",
                    CollectionsKt.listOf("киносеанс", "кино", "просмотр кино")),

            new Riddle("riddle_009",
                    "У Адама спереди она, а у Евы сзади видна. Что это?",
                    "буква А",
                    CollectionsKt.listOf("буква а", "а")),

            new Riddle("riddle_010",
                    "Вокруг волоса, посередине толстая колбаса. Что это?",
                    "початок кукурузы",
                    CollectionsKt.listOf("початок кукурузы", "кукуруза", "початок")),

            new Riddle("riddle_011",
                    "Ниже пупка, выше колена — рука туда лезет уверенно. Что это?",
                    "карман"),

            new Riddle("riddle_012",
                    "Длинный, толстый и красный, головкой стучит не напрасно. Что это?",
                    "дятел"),

            new Riddle("riddle_013",
                    "Что ты смотришь на меня? Раздевайся — я твоя! Что это?",
                    "кровать"),

            new Riddle("riddle_014",
                    "Фигура тонка, а дырочка мала: пятеро держат, пятеро толкают, а двое наблюдают. Что это?",
                    "иголка с ниткой в руках человека",
                    CollectionsKt.listOf("иголка с ниткой в руках человека", "иголка с ниткой", "игла с ниткой", "иголка")),

            new Riddle("riddle_015",
                    "Чем дольше его лижешь, тем меньше его видишь. Что это?",
                    "леденец",
                    CollectionsKt.listOf("леденец", "конфета", "леденцовая конфета")),

            new Riddle("riddle_016",
                    "В рот его берут, сильно дуют — и видят, как он растёт и бушует. Что это?",
                    "воздушный шарик",
                    CollectionsKt.listOf("воздушный шарик", "шарик", "воздушный шар")),

            new Riddle("riddle_017",
                    "Сначала сухой и небольшой, а в горячей воде становится тёмный и большой. Что это?",
                    "чайный пакетик",
                    CollectionsKt.listOf("чайный пакетик", "пакетик чая", "чай")),

            new Riddle("riddle_018",
                    "Длинный, гибкий и кожаный, ниже живота у мужчины расположенный. Что это?",
                    "ремень"),

            new Riddle("riddle_019",
                    "В отверстие вставляют, несколько раз вращают — и всё открывают. Что это?",
                    "ключ"),

            new Riddle("riddle_020",
                    "Стоит баба на полу, широко раскрыв дыру. Что это?",
                    "печка",
                    CollectionsKt.listOf("печка", "печь")),

            new Riddle("riddle_021",
                    "Ногу в мохнатую дыру засунешь — и сразу от холода не стынешь. Что это?",
                    "валенок",
                    CollectionsKt.listOf("валенок", "валенки"))
    );
}
