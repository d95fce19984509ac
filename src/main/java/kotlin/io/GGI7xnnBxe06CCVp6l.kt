/*
 * Open class with no members of its own that extends JoBKMtm0eT and is itself extended by
 * Vn3CeuusOitE7ZTc4fZH.
 */
package kotlin.io

open class GGI7xnnBxe06CCVp6l : JoBKMtm0eT() {}
