// Stand-in for Minecraft's ServerCommandSource: the player who typed the command.
package net.minecraft;

public record class_2168(class_3222 method_9207) {
    public boolean method_9259(int level) {
        return method_9207.permissionLevel >= level;
    }

    public void method_45068(class_2561 feedback) {
        System.out.println(feedback.getString());
    }
}
