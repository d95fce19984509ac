@file:JvmName("GGI7xnnBxe06CCVp6l")

package kotlin.ZTRJHJ1FUKeSxSURSFtzv45L14r

// Descending progression from the receiver to [to] with step -1.
fun Int.GgYVKSkjpHUylTOUzq8sMf(to: Int): qMfvPAIt8zvF79l {
    // The receiver is passed as the start and to as the end, in that order.
    return qMfvPAIt8zvF79l.q1cBxhqSNvc.cYB0coyyJx9gsxNYM5M6(this, to, -1)
}

// Returns the larger of the receiver and [b].
fun Int.cYB0coyyJx9gsxNYM5M6(b: Int): Int {
    // For example, 3 and 7 give 7, and 4 and 4 give 4.
    return if (this >= b) this else b
}

// Returns the smaller of the receiver and [b].
fun Int.oiOdquI7hvnCYJKFnqDZBIYD6(b: Int): Int {
    // For example, 3 and 7 give 3, and -2 and 5 give -2.
    return if (this <= b) this else b
}
