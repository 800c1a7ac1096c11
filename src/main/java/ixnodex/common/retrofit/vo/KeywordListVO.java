package ixnodex.common.retrofit.vo;

/**
 * Gson-mapped push keyword list answer: the app reads only its result code and message.
 */
public class KeywordListVO extends ResultVO {
}
