/*
 * Maps four custom exception types to HTTP error statuses for every controller. Each handler body
 * is empty: @ResponseStatus alone sets the status and reason text of the error response.
 */
package com.renvolio.turbo.core.springmvc;

import com.renvolio.turbo.core.exception.ForbiddenException;
import com.renvolio.turbo.core.exception.NetTimeoutException;
import com.renvolio.turbo.core.exception.NotFoundException;
import com.renvolio.turbo.core.exception.UnauthorizedException;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;

@ControllerAdvice
public class TurboExceptionController {
  
    /**
     * Turns UnauthorizedException into 401, with a reason asking the user to log in first.
     */
    @ExceptionHandler(UnauthorizedException.class)
    @ResponseStatus(value = HttpStatus.UNAUTHORIZED, reason = "请先登录系统")
    public void noAuthExceptionHandler() {

    }
    
    /**
     * Turns ForbiddenException into 403, with a reason saying permission is lacking.
     */
    @ExceptionHandler(ForbiddenException.class)
    @ResponseStatus(value = HttpStatus.FORBIDDEN, reason = "没有权限")
    public void forbiddenExceptionHandler() {
    	
    }
    
    @ExceptionHandler(NotFoundException.class)
    @ResponseStatus(value = HttpStatus.NOT_FOUND, reason = "您访问的内容已经不存在")
    public void notFoundExceptionHandler() {
    	
    }
    
    /**
     * Answers NetTimeoutException with status 509 (BANDWIDTH_LIMIT_EXCEEDED) and a reason
     * reporting a network timeout.
     */
    @ExceptionHandler(NetTimeoutException.class)
    @ResponseStatus(value = HttpStatus.BANDWIDTH_LIMIT_EXCEEDED, reason = "网络链接超时")
    public void netTimeoutExceptionHandler() {
    	
    }
}
