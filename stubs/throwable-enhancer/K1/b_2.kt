// Stand-in for an unidentified helper that enriches a Throwable before it is reported: returns it as it is.
package K1

object b_2 {
    fun b(throwable: Throwable): Throwable = throwable
}
