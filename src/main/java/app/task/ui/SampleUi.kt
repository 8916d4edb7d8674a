package app.task.ui

/** A schedule sample: the text put into the import field, its chip caption, a hint and the rule it shows. */
data class SampleUi(val titleRes: Int, val labelRes: Int, val hintRes: Int, val ruleRes: Int)
