package event

/**
 * An event that has been accepted. FlowMappingCollector kind 0 forwards only values of this type
 * and drops everything else.
 */
interface AcceptedEvent
