package bond.thematic.api.registries.data.cape.simulation;

/**
 * A glider holds its shape: the chain swings far less than a cape's cloth.
 */
public class GliderSimulation extends CapeSimulation {

    public GliderSimulation() {
    }

    @Override
    protected double damping() {
        // Half of last tick's motion carries over, against 0.9 for a cape.
        return 0.5;
    }
}
