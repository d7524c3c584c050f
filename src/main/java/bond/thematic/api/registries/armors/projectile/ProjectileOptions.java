package bond.thematic.api.registries.armors.projectile;

/**
 * Holds the tuning for one projectile. Fields are public and mutable, so a shared instance changed
 * by a setter or by toggleDisabled is seen by every holder of that reference.
 */
public class ProjectileOptions {
	public double cooldown;
	public double damage;
	public double radius;
	public double duration;
	public int amplifier;
	public boolean disabled;
	public ProjectileType type;
	
	/**
	 * Private constructor used by the builder
	 *
	 * @param builder The builder with all parameters
	 */
	private ProjectileOptions(Builder builder) {
		// Copies each builder value as is. Nothing is checked, so an unset field keeps the builder
		// default of -1 and reaches callers as a real number.
		this.cooldown = builder.cooldown;
		this.damage = builder.damage;
		this.radius = builder.radius;
		this.duration = builder.duration;
		this.amplifier = builder.amplifier;
		this.disabled = builder.disabled;
		this.type = builder.type;
	}
	
	// Getters
	public double cooldown() {
		return cooldown;
	}
	
	public double damage() {
		return damage;
	}
	
	public double radius() {
		return radius;
	}
	
	public double duration() {
		return duration;
	}
	
	public int amplifier() {
		return amplifier;
	}
	
	public boolean disabled() {
		return disabled;
	}
	
	public ProjectileType type() {
		return type;
	}
	
	public void setCooldown(double cooldown) {
		this.cooldown = cooldown;
	}
	
	public void setDamage(double damage) {
		this.damage = damage;
	}
	
	public void setRadius(double radius) {
		this.radius = radius;
	}
	
	public void setDuration(double duration) {
		this.duration = duration;
	}
	
	public void setAmplifier(int amplifier) {
		this.amplifier = amplifier;
	}
	
	/**
	 * Flips the flag instead of setting it, so calling this twice restores the old state. Callers
	 * that need a fixed value must read disabled() first.
	 */
	public void toggleDisabled() {
		this.disabled = !disabled;
	}
	
	@Override
	public String toString() {
		return "ProjectileOptions{" +
				"cooldown=" + cooldown +
				", damage=" + damage +
				", radius=" + radius +
				", duration=" + duration +
				", amplifier=" + amplifier +
				", disabled=" + disabled +
				", type=" + type +
				'}';
	}
	
	public enum ProjectileType {
		ARROW, GADGET;
	}
	
	/**
	 * The builder for the class
	 */
	public static class Builder {
		// Default values for all fields
		private double cooldown = -1.0;
		/**
		 * Any of these -1 values means the option was never set. Callers must test for it before
		 * using the value as a cooldown, damage or radius.
		 */
		private double damage = -1.0;
		private double radius = -1.0;
		private double duration = -1.0;
		private int amplifier = -1;
		private boolean disabled = false;
		/**
		 * The type is the only field with a usable default, so a builder with nothing set still
		 * produces an ARROW projectile.
		 */
		private ProjectileType type = ProjectileType.ARROW;
		
		/**
		 * Sets the cooldown
		 *
		 * @param cooldown The cooldown.
		 * @return This builder, for chaining methods.
		 */
		public Builder cooldown(double cooldown) {
			this.cooldown = cooldown;
			
			return this;
		}
		
		/**
		 * Sets the damage
		 *
		 * @param damage The damage.
		 * @return This builder, for chaining methods.
		 */
		public Builder damage(double damage) {
			this.damage = damage;
			
			return this;
		}
		
		/**
		 * Sets the radius
		 *
		 * @param radius The radius.
		 * @return This builder, for chaining methods.
		 */
		public Builder radius(double radius) {
			this.radius = radius;
			
			return this;
		}
		
		/**
		 * Sets the duration
		 *
		 * @param duration The duration.
		 * @return This builder, for chaining methods.
		 */
		public Builder duration(double duration) {
			this.duration = duration;
			
			return this;
		}
		
		/**
		 * Sets the amplifier
		 *
		 * @param amplifier The amplifier.
		 * @return This builder, for chaining methods.
		 */
		public Builder amplifier(int amplifier) {
			this.amplifier = amplifier;
			
			return this;
		}
		
		/**
		 * Sets the disabled state
		 *
		 * @param disabled The disabled state.
		 * @return This builder, for chaining methods.
		 */
		public Builder disabled(boolean disabled) {
			this.disabled = disabled;
			
			return this;
		}
		
		/**
		 * Sets the type
		 *
		 * @param type The type.
		 * @return This builder, for chaining methods.
		 */
		public Builder type(ProjectileType type) {
			this.type = type;
			
			return this;
		}
		
		/**
		 * Sets the type from a string
		 *
		 * @param typeString The type string.
		 * @return This builder, for chaining methods.
		 */
		public Builder type(String typeString) {
			// A null or blank string leaves the current type alone. An unknown name resets it to
			// ARROW, even if an earlier call had set GADGET.
			if (typeString != null && !typeString.trim().isEmpty()) {
				try {
					// The name is upper-cased but not trimmed, so " gadget" passes the blank
					// check, fails valueOf and ends up as ARROW.
					this.type = ProjectileType.valueOf(typeString.toUpperCase());
				} catch (IllegalArgumentException e) {
					this.type = ProjectileType.ARROW;
				}
			}
			
			return this;
		}
		
		/**
		 * Builds the ProjectileOptions
		 *
		 * @return A new ProjectileOptions object.
		 */
		public ProjectileOptions build() {
			return new ProjectileOptions(this);
		}
	}
	
}
