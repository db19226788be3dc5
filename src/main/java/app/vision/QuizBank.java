/*
 * Builds, once when the class is initialized, a fixed list of ninety Russian-language
 * multiple-choice questions and publishes it through the static field questions. The static block
 * calls newQuestion for each entry and collects the results into an array in declaration order. It
 * then converts that array to a list, checks the size and only then assigns the field. newQuestion
 * puts the correct answer ahead of the wrong ones, shuffles them, keeps at most four and hands the
 * text, the correct answer and the options to GuessQuestion. All members are static and the class
 * is abstract, so it is used through its static members and cannot be instantiated directly; the
 * shuffle for each question runs once per class load, not on each read of questions.
 */
package app.vision;

import be.CollectionFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import md.ArrayConversions;
import md.ListOperations;

/** Банк из 90 вопросов с вариантами ответов. */
public abstract class QuizBank {

  //<editor-fold desc="QUESTIONS">
  public static final List questions;

  static {
    // Each call passes the question text, then the correct answer, then exactly three wrong
    // answers. newQuestion treats the second argument as the correct one, so swapping it with a
    // distractor would silently mark the wrong option as right. A new question declared here must
    // also be added to the array below and the count check changed to match, or class
    // initialization fails.
    var question01 = newQuestion("Что обычно используют, чтобы вскипятить воду?", "чайник", "холодильник", "полотенце", "подушка");
    var question02 = newQuestion("Что показывает время?", "часы", "тарелка", "подушка", "зеркало");
    var question03 = newQuestion("Что помогает увидеть своё отражение?", "зеркало", "кровать", "кружка", "занавеска");
    var question04 = newQuestion("Чем обычно открывают дверь?", "ключ", "ложка", "расчёска", "тапок");
    var question05 = newQuestion("Где обычно хранят продукты в холоде?", "холодильник", "шкаф", "духовка", "коробка");
    var question06 = newQuestion("Чем чистят зубы?", "зубная щётка", "вилка", "губка", "линейка");
    var question07 = newQuestion("Что надевают на ноги перед выходом?", "обувь", "перчатки", "шарф", "ремень");
    var question08 = newQuestion("Чем вытирают руки после мытья?", "полотенце", "тетрадь", "тарелка", "подушка");
    var question09 = newQuestion("Что используют для освещения комнаты ночью?", "лампа", "кастрюля", "книга", "тапок");
    var question10 = newQuestion("Где обычно спят?", "кровать", "раковина", "балкон", "стол");
    var question11 = newQuestion("Какой прибор будит утром?", "будильник", "пылесос", "блендер", "утюг");
    var question12 = newQuestion("Чем расчёсывают волосы?", "расчёска", "ложка", "карандаш", "щётка для обуви");
    var question13 = newQuestion("Что используют, чтобы позвонить человеку?", "телефон", "чайник", "подушка", "зонт");
    var question14 = newQuestion("Где моют руки?", "раковина", "шкаф", "диван", "полка");
    var question15 = newQuestion("Что защищает от дождя?", "зонт", "подушка", "тарелка", "лампа");
    var question16 = newQuestion("Чем режут хлеб?", "нож", "ложка", "щётка", "ключ");
    var question17 = newQuestion("Из чего обычно пьют воду?", "стакан", "коробка", "тапок", "книга");
    var question18 = newQuestion("Что используют, чтобы написать на бумаге?", "ручка", "вилка", "ключ", "чашка");
    var question19 = newQuestion("Где готовят еду на огне или нагреве?", "плита", "кровать", "шкаф", "подоконник");
    var question20 = newQuestion("Что используют для уборки пыли с пола?", "пылесос", "чайник", "фен", "тостер");
    var question21 = newQuestion("Какой цвет получается при смешивании синего и жёлтого?", "зелёный", "красный", "чёрный", "розовый");
    var question22 = newQuestion("Сколько дней в обычной неделе?", "семь", "пять", "восемь", "десять");
    var question23 = newQuestion("Как называется первый месяц года?", "январь", "март", "июнь", "октябрь");
    var question24 = newQuestion("Какое время года идёт после весны?", "лето", "зима", "осень", "весна");
    var question25 = newQuestion("Сколько минут в одном часе?", "60", "30", "90", "100");
    var question26 = newQuestion("Сколько часов в сутках?", "24", "12", "36", "48");
    var question27 = newQuestion("Какая планета является домом для людей?", "Земля", "Марс", "Венера", "Юпитер");
    var question28 = newQuestion("Как называется спутник Земли?", "Луна", "Солнце", "Марс", "Полярная звезда");
    var question29 = newQuestion("Что светит днём и согревает Землю?", "Солнце", "Луна", "облако", "ветер");
    var question30 = newQuestion("В каком направлении обычно восходит Солнце?", "на востоке", "на западе", "на севере", "на юге");
    var question31 = newQuestion("Какой газ нужен человеку для дыхания?", "кислород", "водород", "гелий", "метан");
    var question32 = newQuestion("Как называется вода в твёрдом состоянии?", "лёд", "пар", "туман", "роса");
    var question33 = newQuestion("При какой температуре по Цельсию обычно замерзает вода?", "0", "10", "50", "100");
    var question34 = newQuestion("При какой температуре по Цельсию обычно кипит вода?", "100", "0", "20", "50");
    var question35 = newQuestion("Какой орган качает кровь по телу?", "сердце", "желудок", "ухо", "кожа");
    var question36 = newQuestion("Какой орган помогает видеть?", "глаза", "лёгкие", "сердце", "желудок");
    var question37 = newQuestion("Какой орган помогает слышать?", "уши", "ладони", "колени", "лёгкие");
    var question38 = newQuestion("Сколько пальцев обычно на двух руках?", "10", "5", "8", "12");
    var question39 = newQuestion("Как называется врач, который лечит зубы?", "стоматолог", "архитектор", "повар", "пилот");
    var question40 = newQuestion("Что нужно сделать перед переходом дороги?", "посмотреть по сторонам", "закрыть глаза", "побежать", "смотреть в телефон");
    var question41 = newQuestion("Какой сигнал светофора разрешает движение?", "зелёный", "красный", "жёлтый", "чёрный");
    var question42 = newQuestion("Какой сигнал светофора запрещает движение?", "красный", "зелёный", "синий", "белый");
    var question43 = newQuestion("Где пассажиры ожидают автобус?", "на остановке", "на крыше", "в магазине", "на кухне");
    var question44 = newQuestion("Что пристёгивают в автомобиле для безопасности?", "ремень безопасности", "шарф", "шнурок", "браслет");
    var question45 = newQuestion("Как называется подземный городской поезд?", "метро", "самолёт", "трамвай", "велосипед");
    var question46 = newQuestion("Какой транспорт летает в небе?", "самолёт", "поезд", "автобус", "метро");
    var question47 = newQuestion("Какой транспорт движется по рельсам между городами?", "поезд", "лодка", "самокат", "вертолёт");
    var question48 = newQuestion("Что надевают на голову при езде на велосипеде?", "шлем", "носки", "ремень", "варежки");
    var question49 = newQuestion("Чем оплачивают покупки в магазине?", "деньгами", "подушкой", "линейкой", "расчёской");
    var question50 = newQuestion("Как называется место, где можно взять книгу для чтения?", "библиотека", "аптека", "гараж", "стадион");
    var question51 = newQuestion("Как называется человек, который готовит еду профессионально?", "повар", "водитель", "строитель", "врач");
    var question52 = newQuestion("Как называется человек, который управляет самолётом?", "пилот", "повар", "продавец", "художник");
    var question53 = newQuestion("Как называется человек, который тушит пожары?", "пожарный", "музыкант", "кассир", "фотограф");
    var question54 = newQuestion("Где обычно покупают лекарства?", "аптека", "кинотеатр", "вокзал", "библиотека");
    var question55 = newQuestion("Где показывают фильмы на большом экране?", "кинотеатр", "аптека", "гараж", "поликлиника");
    var question56 = newQuestion("Где обычно тренируются с тренажёрами?", "спортзал", "кухня", "библиотека", "аптека");
    var question57 = newQuestion("Какой предмет используют для измерения длины?", "линейка", "чашка", "подушка", "ложка");
    var question58 = newQuestion("Какой прибор измеряет температуру?", "термометр", "компас", "будильник", "калькулятор");
    var question59 = newQuestion("Какой прибор показывает направление на север?", "компас", "тостер", "фен", "миксер");
    var question60 = newQuestion("Что используют для вычислений?", "калькулятор", "зонт", "чайник", "подушка");
    var question61 = newQuestion("Сколько будет 5 + 5?", "10", "8", "12", "15");
    var question62 = newQuestion("Сколько будет 12 \u2212 7?", "5", "3", "7", "9");
    var question63 = newQuestion("Сколько будет 3 × 4?", "12", "7", "9", "16");
    var question64 = newQuestion("Сколько будет 20 ÷ 4?", "5", "4", "6", "10");
    var question65 = newQuestion("Какое число идёт после 99?", "100", "98", "101", "109");
    var question66 = newQuestion("Какое число является чётным?", "8", "5", "7", "9");
    var question67 = newQuestion("Сколько сторон у треугольника?", "3", "4", "5", "6");
    var question68 = newQuestion("Сколько сторон у квадрата?", "4", "3", "5", "8");
    var question69 = newQuestion("Как называется фигура без углов?", "круг", "квадрат", "треугольник", "прямоугольник");
    var question70 = newQuestion("Какой цвет у спелого лимона?", "жёлтый", "синий", "фиолетовый", "чёрный");
    var question71 = newQuestion("Какой цвет у обычной травы летом?", "зелёный", "красный", "белый", "оранжевый");
    var question72 = newQuestion("Какой фрукт обычно оранжевого цвета и состоит из долек?", "апельсин", "яблоко", "банан", "виноград");
    var question73 = newQuestion("Какой овощ обычно используют для приготовления картофельного пюре?", "картофель", "огурец", "перец", "капуста");
    var question74 = newQuestion("Какой продукт получают от пчёл?", "мёд", "сыр", "хлеб", "рис");
    var question75 = newQuestion("Какой напиток делают из кофейных зёрен?", "кофе", "кефир", "компот", "вода");
    var question76 = newQuestion("Какой продукт делают из молока?", "сыр", "макароны", "рис", "соль");
    var question77 = newQuestion("Что нужно сделать с руками перед едой?", "вымыть", "спрятать", "заморозить", "покрасить");
    var question78 = newQuestion("Как называется утренний приём пищи?", "завтрак", "обед", "ужин", "полдник");
    var question79 = newQuestion("Как называется дневной приём пищи?", "обед", "завтрак", "ужин", "сон");
    var question80 = newQuestion("Как называется последний приём пищи вечером?", "ужин", "завтрак", "зарядка", "прогулка");
    var question81 = newQuestion("Какое животное говорит «мяу»?", "кошка", "собака", "корова", "утка");
    var question82 = newQuestion("Какое животное говорит «гав»?", "собака", "кошка", "лошадь", "овца");
    var question83 = newQuestion("Какое животное даёт молоко на ферме?", "корова", "воробей", "щука", "муравей");
    var question84 = newQuestion("Какая птица не умеет летать и живёт в Антарктике?", "пингвин", "орёл", "воробей", "чайка");
    var question85 = newQuestion("Как называется детёныш кошки?", "котёнок", "щенок", "телёнок", "утёнок");
    var question86 = newQuestion("Как называется детёныш собаки?", "щенок", "котёнок", "жеребёнок", "цыплёнок");
    var question87 = newQuestion("Где живут рыбы?", "в воде", "в пустыне", "на крыше", "в шкафу");
    var question88 = newQuestion("Что растёт на дереве?", "листья", "ложки", "ботинки", "телефоны");
    var question89 = newQuestion("Как называется процесс, когда идёт вода с неба?", "дождь", "ветер", "туман", "мороз");
    var question90 = newQuestion("Что обычно появляется на небе после дождя при солнечном свете?", "радуга", "снеговик", "комета", "дым");

    // The array order fixes the list order: question01 ends up at index 0 and question90 at index
    // 89. The trailing comma after question90 is allowed in Java array initializers and adds no
    // element.
    var questionArray = new GuessQuestion[]{
        question01, question02, question03, question04, question05,
        question06, question07, question08, question09, question10,
        question11, question12, question13, question14, question15,
        question16, question17, question18, question19, question20,
        question21, question22, question23, question24, question25,
        question26, question27, question28, question29, question30,
        question31, question32, question33, question34, question35,
        question36, question37, question38, question39, question40,
        question41, question42, question43, question44, question45,
        question46, question47, question48, question49, question50,
        question51, question52, question53, question54, question55,
        question56, question57, question58, question59, question60,
        question61, question62, question63, question64, question65,
        question66, question67, question68, question69, question70,
        question71, question72, question73, question74, question75,
        question76, question77, question78, question79, question80,
        question81, question82, question83, question84, question85,
        question86, question87, question88, question89, question90,
    };

    // The converted list is kept in a local first, so the final field is assigned only after the
    // size check below has passed.
    var tmpQuestions = ArrayConversions.toList(questionArray);
    check: {
      int questionsNum = tmpQuestions.size();
      // If the count is not 90, for example a question declared above but left out of the array
      // (giving 89), the exception escapes the static initializer. Java then raises
      // ExceptionInInitializerError on first use of the class and NoClassDefFoundError on later
      // attempts, so questions is never seen holding a wrong-sized list.
      if (questionsNum != 90) throw new IllegalStateException("В банке должно быть ровно 90 вопросов");
    }
    // As a static final field, questions must be definitely assigned exactly once in the
    // initializer; this is that single assignment, and it is reached only after the check.
    questions = tmpQuestions;
  }
  //</editor-fold>

  public static GuessQuestion newQuestion(final String questionText, final String corrAnswer, final String... wrongAnswers) {
    // Wrapping the single correct answer in a collection lets the capacity sum and addAll handle
    // it the same way as the wrong answers. With the usual three wrong answers the capacity is 1 +
    // 3 = 4, which matches the number of options kept later. If a caller passes null explicitly as
    // the varargs array, wrongAnswers.length throws NullPointerException.
    final Collection<String> correctAnswers = CollectionFactory.listOf(corrAnswer);
    final int listCapacity = correctAnswers.size() + wrongAnswers.length;
    final var answerList = new ArrayList<String>(listCapacity);

    // The correct answer goes in first, followed by the wrong answers in argument order. This
    // order only exists before the shuffle and does not survive into the options.
    answerList.addAll(correctAnswers);
    ListOperations.addAll(answerList, wrongAnswers);

    // перемешивает варианты и оставляет не больше четырёх
    final var shuffledAnswers = ListOperations.shuffled(answerList);
    // Every call in this file supplies four answers in total, so the limit of four keeps all of
    // them and only their order changes. The correct answer is also passed separately to
    // GuessQuestion, so it stays identifiable wherever the shuffle places it.
    final var options = ListOperations.take(shuffledAnswers, 4);

    // The options list comes from the shuffled copy, so the position of the correct answer among
    // the options is not tied to the argument order in the calls above.
    return new GuessQuestion(questionText, corrAnswer, options);
  }
}
