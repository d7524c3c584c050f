// Stand-in for Minecraft's PlayerAbilities (class_1656): flying, creative and invulnerability flags and the fly speed.
package net.minecraft;

public class class_1656 {
    public boolean field_7480;
    public boolean field_7479;
    public boolean field_7478;
    public boolean field_7477;
    public boolean field_7476 = true;
    private float flySpeed = 0.05f;
    private float walkSpeed = 0.1f;

    public float method_7252() { return flySpeed; }
    public void method_7248(float flySpeed) { this.flySpeed = flySpeed; }
    public float method_7253() { return walkSpeed; }

    public void method_7251(class_2487 nbt) {
        class_2487 abilities = new class_2487();
        abilities.method_10556("invulnerable", field_7480);
        abilities.method_10556("flying", field_7479);
        abilities.method_10556("mayfly", field_7478);
        abilities.method_10556("instabuild", field_7477);
        abilities.method_10556("mayBuild", field_7476);
        abilities.method_10548("flySpeed", flySpeed);
        abilities.method_10548("walkSpeed", walkSpeed);
        nbt.method_10566("abilities", abilities);
    }

    public void method_7249(class_2487 nbt) {
        if (!nbt.method_10545("abilities")) return;
        class_2487 abilities = nbt.method_10562("abilities");
        field_7480 = abilities.method_10577("invulnerable");
        field_7479 = abilities.method_10577("flying");
        field_7478 = abilities.method_10577("mayfly");
        field_7477 = abilities.method_10577("instabuild");
        field_7476 = abilities.method_10577("mayBuild");
        // Unlike Minecraft, which keeps the current speeds when these keys are missing, a missing
        // key here reads as 0.
        flySpeed = abilities.method_10583("flySpeed");
        walkSpeed = abilities.method_10583("walkSpeed");
    }
}
