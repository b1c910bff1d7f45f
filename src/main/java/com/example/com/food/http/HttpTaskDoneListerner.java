package com.example.com.food.http;

/** Listener type kept for finished http tasks; it declares no methods. */
public interface HttpTaskDoneListerner {
}
