package com.valberex.tomato.bean.task;

/**
 * Answer to tomemoj/interestTask/add. No caller reads a field of it.
 */
public class TaskUploadSuccessResponse {
}
