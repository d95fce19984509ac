/*
 * Final class that adds nothing to GGI7xnnBxe06CCVp6l and calls its constructor with no arguments.
 */
package kotlin.io

class Vn3CeuusOitE7ZTc4fZH : GGI7xnnBxe06CCVp6l() {}
