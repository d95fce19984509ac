/*
 * Empty marker interface with a covariant type parameter R and no members.
 */
package kotlin.V7mVzVLJdRBC0QYk.f5JKijK6Lh0kvAHTQ0cCvMB2

interface Vn3CeuusOitE7ZTc4fZH<out R>
