// Stand-in for the yawning_neko_api mod's DamageAdaptationConfig: how far an entity type adapts to damage.
package org.evsazo.yawning_neko_api.data;

public class DamageAdaptationConfig {
    private final int maxAdaptations;

    public DamageAdaptationConfig(int maxAdaptations) {
        this.maxAdaptations = maxAdaptations;
    }

    public int getMaxAdaptations() {
        return maxAdaptations;
    }
}
