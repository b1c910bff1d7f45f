package com.example.com.food.http;

/** Done listener for the goods list task. */
public class GoodListHttpTaskDoneListener implements HttpTaskDoneListerner {
}
