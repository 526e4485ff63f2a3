package app.remoteconfig;

import org.json.JSONObject;

/**
 * The experiment part of a fetched config: choices maps each key to its choice object (choiceId,
 * personalizationId, armIndex, group) and arms maps each key to its value.
 */
public final class ExperimentConfig {
    public final JSONObject choices;
    public final JSONObject arms;

    public ExperimentConfig(JSONObject choices, JSONObject arms) {
        this.choices = choices;
        this.arms = arms;
    }
}
