// Stand-in for Minecraft's LimbAnimator (class_8080): limb swing speed, eased towards the movement speed each tick.
package net.minecraft;

public class class_8080 {
    private float prevSpeed;
    private float speed;
    private float pos;

    public void method_48568(float speed, float multiplier) {
        this.prevSpeed = this.speed;
        this.speed += (speed - this.speed) * multiplier;
        this.pos += this.speed;
    }

    public float method_48566() { return speed; }
    public float method_48570(float tickDelta) { return prevSpeed + (speed - prevSpeed) * tickDelta; }
    public float method_48569() { return pos; }
}
