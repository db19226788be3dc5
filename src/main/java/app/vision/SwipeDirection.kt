package app.vision

/** The four ways a swipe moves the player through the maze; a cell's openings are a set of these. */
enum class SwipeDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT,
}
