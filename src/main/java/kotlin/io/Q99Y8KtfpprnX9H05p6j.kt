/*
 * Final class with no members, no explicit supertype and no constructor parameters.
 */
package kotlin.io

class Q99Y8KtfpprnX9H05p6j {}
