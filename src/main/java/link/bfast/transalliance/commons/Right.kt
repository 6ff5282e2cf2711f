/*
 * The right-hand case of Either, carrying only a value of type B.
 */
package link.bfast.transalliance.commons

class Right<out A, out B>(val right: B) : Either<A, B>()
