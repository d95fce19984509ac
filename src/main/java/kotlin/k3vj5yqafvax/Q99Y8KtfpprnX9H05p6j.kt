/*
 * Final class that adds no members to qQi5VNLTRygEFX39681wnnFO4QUY and calls that parent's
 * constructor with no arguments.
 */
package kotlin.k3vj5yqafvax

class Q99Y8KtfpprnX9H05p6j : qQi5VNLTRygEFX39681wnnFO4QUY() {}
