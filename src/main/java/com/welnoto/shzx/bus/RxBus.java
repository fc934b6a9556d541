package com.welnoto.shzx.bus;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app-wide event bus: what is posted reaches every current subscriber of toFlowable().
 */
public class RxBus {

    private static final RxBus BUS = new RxBus();

    private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

    private RxBus() {
    }

    public static RxBus get() {
        return BUS;
    }

    public void post(Object event) {
        processor.onNext(event);
    }

    public Flowable<Object> toFlowable() {
        return processor;
    }
}
