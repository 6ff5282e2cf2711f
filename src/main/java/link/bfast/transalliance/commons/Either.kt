package link.bfast.transalliance.commons

/**
 * A value that is either a Left or a Right.
 */
sealed class Either<out A, out B>
