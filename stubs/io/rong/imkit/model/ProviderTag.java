/*
 * Stand-in for io.rong.imkit.model.ProviderTag of the RongCloud IM kit (not served by any
 * registry): names the MessageContent type an item provider draws, and how the message list lays
 * out its rows (portraits shown, row centred).
 */
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showPortrait() default true;

    boolean centerInHorizontal() default false;

    boolean showProgress() default true;
}
