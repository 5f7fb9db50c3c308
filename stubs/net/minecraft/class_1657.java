// Stand-in for Minecraft's PlayerEntity: the hook it has out and the stack in its hand.
package net.minecraft;

public class class_1657 {
    public class_1536 field_7513;
    class_1799 mainHand = new class_1799(new class_1792("air"));

    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }
}
