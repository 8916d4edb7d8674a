package screens;

/**
 * The state that MetricPicker gets next to the settings view model. ChallengeMetricLambda only
 * carries it to that call; nothing reads a member of it.
 */
public final class MetricState {
}
