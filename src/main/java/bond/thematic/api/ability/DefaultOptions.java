package bond.thematic.api.ability;

/**
 * Numeric defaults for an ability, built only through Builder.
 */
public class DefaultOptions {
    /**
     * Default options for an ability.
     * These are the default values for an ability's cooldown, duration, range, and damage.
     */
    public double cooldown, duration, range, damage, amplifier;

    /**
     * Public and mutable, so the setters and direct field writes both change shared instances.
     */
    public boolean disabled;

    /**
     * Constructs a DefaultOptions object from the given builder.
     */
    private DefaultOptions(Builder builder) {
        this.cooldown = builder.cooldown;
        this.duration = builder.duration;
        this.range = builder.range;
        this.damage = builder.damage;
        this.amplifier = builder.amplifier;
        this.disabled = builder.disabled;
    }

    /**
     * Returns the cooldown value.
     * @return The cooldown value.
     */
    public double cooldown() {
        return this.cooldown;
    }

    /**
     * Returns the duration value.
     * @return The duration value.
     */
    public double duration() {
        return this.duration;
    }

    /**
     * Returns the damage value.
     * @return The damage value.
     */
    public double damage() {
        return this.damage;
    }

    /**
     * Returns the range value.
     * @return The range value.
     */
    public double range() {
        return this.range;
    }

    /**
     * Returns the amplifier value.
     * @return The amplifier value.
     */
    public double amplifier() {
        return this.amplifier;
    }

    /**
     * Sets the range value.
     * @param range The new range value.
     */
    public void setRange(double range) {
        this.range = range;
    }

    /**
     * Sets the cooldown value.
     * @param cooldown The new cooldown value.
     */
    public void setCooldown(double cooldown) {
        this.cooldown = cooldown;
    }

    /**
     * Sets the duration value.
     * @param duration The new duration value.
     */
    public void setDuration(double duration) {
        this.duration = duration;
    }

    /**
     * Flips the current state, so calling it twice restores the original value.
     */
    public void toggleDisabled() {
        this.disabled = !this.disabled;
    }

    /**
     * Returns a string representation of the DefaultOptions object.
     * @return A string representation of the DefaultOptions object.
     */
    @Override
    public String toString() {
        return "DefaultOptions{" +
                "cooldown=" + cooldown +
                ", duration=" + duration +
                ", range=" + range +
                ", damage=" + damage +
                ", amplifier=" + amplifier +
                ", disabled=" + disabled +
                '}';
    }
    @SuppressWarnings("unused")
    public boolean disabled() {
        return this.disabled;
    }

    public static class Builder {
        /**
         * -1 marks a value that was never set; every number starts there.
         */
        private double cooldown = -1, duration = -1, range = -1, damage = -1, amplifier = -1;
        /**
         * Abilities are enabled unless the builder says otherwise.
         */
        private boolean disabled = false;

        public Builder() {
        }

        public Builder cooldown(double cooldown) {
            this.cooldown = cooldown;
            return this;
        }

        public Builder duration(double duration) {
            this.duration = duration;
            return this;
        }

        public Builder range(double range) {
            this.range = range;
            return this;
        }

        public Builder damage(double damage) {
            this.damage = damage;
            return this;
        }

        public Builder amplifier(double amplifier) {
            this.amplifier = amplifier;
            return this;
        }

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public DefaultOptions build() {
            return new DefaultOptions(this);
        }

    }
}
