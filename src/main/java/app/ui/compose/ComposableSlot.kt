package app.ui.compose

/**
 * A lowered composable body (a content class or a ComposableLambda) handed to a composable slot.
 * A Kotlin `as` to a function type checks the arity of the first FunctionN the object implements,
 * which a ComposableLambda (Function2 up to Function21) fails for a slot with a receiver or
 * parameters; this hands it on as the slot's type unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableSlot(body: Any): T = body as T
