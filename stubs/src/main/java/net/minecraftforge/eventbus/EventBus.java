// Stand-in for Forge's EventBus (host program, not served): calls each listener whose parameter takes the event.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Object> targets = new ArrayList<>();
    private final List<Method> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                method.setAccessible(true);
                this.targets.add(isClass ? null : target);
                this.listeners.add(method);
            }
        }
    }

    @Override
    public boolean post(Event event) {
        for (int i = 0; i < this.listeners.size(); i++) {
            Method method = this.listeners.get(i);
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(this.targets.get(i), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Always false here; Forge's bus returns true when a cancellable event was cancelled.
        return false;
    }
}
