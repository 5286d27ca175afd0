package com.tortenor.applibrary.annotation;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 按@ViewInject注解查找控件并绑定点击、条目点击方法
 */
public class InjectUtils {

    public static void initInjectedView(final Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void initInjectedView(Object host, View root) {
        inject(host, root);
    }

    private static void inject(final Object host, View root) {
        for (Class<?> type = host.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = root.findViewById(inject.id());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(host, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (inject.click().length() > 0) {
                    final Method method = findMethod(host.getClass(), inject.click(), View.class);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            invoke(method, host, v);
                        }
                    });
                }
                if (inject.itemClick().length() > 0 && view instanceof AdapterView) {
                    final Method method = findMethod(host.getClass(), inject.itemClick(),
                            AdapterView.class, View.class, int.class, long.class);
                    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            invoke(method, host, parent, v, position, id);
                        }
                    });
                }
            }
        }
    }

    private static Method findMethod(Class<?> type, String name, Class<?>... params) {
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                Method method = t.getDeclaredMethod(name, params);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new IllegalStateException("no method " + name + " in " + type.getName());
    }

    private static void invoke(Method method, Object host, Object... args) {
        try {
            method.invoke(host, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
