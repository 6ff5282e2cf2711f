/*
 * The left-hand case of Either, carrying only a value of type A.
 */
package link.bfast.transalliance.commons

class Left<out A, out B>(val left: A) : Either<A, B>()
