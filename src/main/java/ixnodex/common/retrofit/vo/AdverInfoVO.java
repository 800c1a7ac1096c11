package ixnodex.common.retrofit.vo;

/**
 * Gson-mapped service agreement list answer: the app reads only its result code and message.
 */
public class AdverInfoVO extends ResultVO {
}
