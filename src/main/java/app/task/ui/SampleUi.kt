package app.task.ui

/** A schedule sample (ScheduleSampleStyle): the text put into the import field, its chip caption, a hint and the rule it shows. */
typealias SampleUi = ScheduleSampleStyle

/** The sample's text, which ScheduleSampleStyle keeps as sampleRes. */
val SampleUi.titleRes: Int get() = sampleRes
