/*
 * Abstract serializable base that stores a fixed arity and implements Vn3CeuusOitE7ZTc4fZH; its
 * toString text comes from EZ5jyfyb3W.oiOdquI7hvnCYJKFnqDZBIYD6 given this instance.
 */
package kotlin.V7mVzVLJdRBC0QYk.f5JKijK6Lh0kvAHTQ0cCvMB2

import java.io.Serializable

abstract class OyHrBiUTmfkupvWhYnafZ7<out R>(val arity: Int) : Vn3CeuusOitE7ZTc4fZH<R>, Serializable {
    override fun toString(): String = EZ5jyfyb3W.oiOdquI7hvnCYJKFnqDZBIYD6(this)
}
