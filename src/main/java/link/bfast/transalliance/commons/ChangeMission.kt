package link.bfast.transalliance.commons

/**
 * Marks a host activity that changes the current mission.
 */
interface ChangeMission
